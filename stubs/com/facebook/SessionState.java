package com.facebook;

/** Stand-in for Facebook SDK 3's session states. */
public enum SessionState { CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED }
