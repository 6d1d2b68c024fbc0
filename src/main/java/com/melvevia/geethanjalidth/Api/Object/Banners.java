/*
 * Holds one banner's resourceUrl, the address its image is loaded from.
 */
package com.melvevia.geethanjalidth.Api.Object;

public class Banners {

    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }
}
