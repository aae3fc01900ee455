// Stand-in for Google Mobile Ads' AdSize: the two banner sizes the app uses.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Both constants hold no width or height here, unlike the library's fixed banner sizes.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
