package net.melnorex.app;

public final class BuildConfig {
}
