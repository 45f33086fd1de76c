/*
 * Opens a classpath resource for the sc.b_2 interface, logging a warning and returning null when
 * nothing is found; getResourceAsStream resolves a path without a leading slash relative to the
 * app.resources package.
 */
package app.resources;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceOpener implements sc.b_2 {

    public static final Logger logger = Logger.getLogger(ResourceOpener.class.getName());

    @Override
    public final InputStream a(final String resourcePath) {
        final InputStream inputStream = ResourceOpener.class.getResourceAsStream(resourcePath);
        if (inputStream == null) {
            logger.log(Level.WARNING, "File " + resourcePath + " not found");
        }
        return inputStream;
    }
}
