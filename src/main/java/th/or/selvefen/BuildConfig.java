package th.or.selvefen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
