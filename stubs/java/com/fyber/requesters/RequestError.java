// Stand-in for the Fyber SDK, which no registry here serves: why a request failed.
package com.fyber.requesters;

public enum RequestError {
    /**
     * Only one value; the real enum has many.
     */
    SDK_NOT_STARTED("Fyber was not started.");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
