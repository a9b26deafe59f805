// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give. The SDK's start-up settings: none here.
package unnamed;

public class InitConfig {
}
