package com.facebook;

/** Stand-in for Facebook SDK 3's audience of published posts. */
public enum SessionDefaultAudience { FRIENDS }
