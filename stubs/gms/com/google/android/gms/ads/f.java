// Stand-in for Google Mobile Ads' banner sizes, under the names the app uses: a and g.
package com.google.android.gms.ads;

public final class f {

    public static final f a = new f();
    public static final f g = new f();
}
