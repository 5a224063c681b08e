package mg.mirror.photo.reflection;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
