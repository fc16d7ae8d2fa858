package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow keeps fields of this Android 16 type, which the SDK 35
 * android-all lacks; without it WallpaperManager can't load under the test host.
 */
public final class WallpaperDescription {
}
