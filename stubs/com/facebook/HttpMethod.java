package com.facebook;

/** Stand-in for Facebook SDK 3's request methods. */
public enum HttpMethod { GET, POST, DELETE }
