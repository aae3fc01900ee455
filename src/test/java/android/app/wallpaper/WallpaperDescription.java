// Test-host shim: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
// signatures, and SDK 35 lacks it, so WallpaperManager can't load under the test host without it. Nothing
// calls it on SDK 35.
package android.app.wallpaper;

/**
 * Kept in the android.app.wallpaper package so the name in the shadow's signatures resolves
 * exactly.
 */
public final class WallpaperDescription {
}
