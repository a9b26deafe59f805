// Stand-in for the omoshiroi camera library (not served here): its logger.
package com.martin.ads.omoshiroilib.flyu.fake;

public class LoggerFactory {
    public static Logger getLogger() {
        return new Logger();
    }
}
