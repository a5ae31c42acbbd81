// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// a load succeeds at once and every ad is reported with one of these.
package com.anythink.core.api;

/** Information about a shown ad; the callers only pass it on. */
public class ATAdInfo {
}
