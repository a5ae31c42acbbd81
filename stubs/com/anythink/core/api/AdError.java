// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// loads never fail here, so no error is ever made; the type is what the load-failure callbacks take.
package com.anythink.core.api;

/** Why an ad failed to load. */
public class AdError {
}
