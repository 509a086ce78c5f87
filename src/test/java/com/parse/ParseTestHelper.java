/*
 * Exposes Parse.destroy from package com.parse; AppTest calls it after each test.
 */
package com.parse;

// Robolectric creates the Application, and so Parse, anew for each test; Parse starts once a process.
public final class ParseTestHelper {
    public static void destroy() {
        Parse.destroy();
    }
}
