// Stand-in for the ad SDK (no ad network here): only the members the app calls.
package com.facebook.ads;

public class AdError {
}
