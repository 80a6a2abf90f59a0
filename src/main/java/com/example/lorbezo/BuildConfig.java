package com.example.lorbezo;

public final class BuildConfig {
}
