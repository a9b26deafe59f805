// Stand-in for the omoshiroi camera library (not served here): its logger.
package com.martin.ads.omoshiroilib.flyu.fake;

public class Logger {
}
