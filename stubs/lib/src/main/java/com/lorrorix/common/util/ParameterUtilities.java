// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.common.util;

import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/** Reads an applet's parameters, with defaults. */
public class ParameterUtilities {
    private static final int BLANK_ICON_SIZE = 32;

    public static String getStrParameter(Applet a, String name, String def) {
        String v = a.getParameter(name);
        return v == null ? def : v;
    }

    public static short getShortParameter(Applet a, String name, int def) {
        String v = a.getParameter(name);
        if (v == null) return (short) def;
        try {
            return Short.parseShort(v.trim());
        } catch (NumberFormatException e) {
            return (short) def;
        }
    }

    /** The parameter (or the default) as an absolute URL, resolved against the code base. */
    public static String getUrlParameter(Applet a, String name, String def) {
        String v = getStrParameter(a, name, def);
        try {
            return new URL(a.getCodeBase(), v).toString();
        } catch (MalformedURLException e) {
            return v;
        }
    }

    /**
     * The image whose file name the parameter {@code key} holds (or {@code key} itself), relative to
     * the code base; a blank placeholder when there is no such image.
     */
    public static ImageIcon getImageIcon(Applet a, String key) {
        String file = getStrParameter(a, key, key);
        try {
            BufferedImage image = ImageIO.read(new URL(a.getCodeBase(), file));
            if (image != null) return new ImageIcon(image, key);
        } catch (IOException | RuntimeException e) {
            // no such image: the placeholder below
        }
        return new ImageIcon(new BufferedImage(BLANK_ICON_SIZE, BLANK_ICON_SIZE, BufferedImage.TYPE_INT_ARGB), key);
    }

    /** Splits on the literal separator, trims each token and drops empty ones. */
    public static String[] splitString(String s, String sep) {
        List<String> tokens = new ArrayList<>();
        int from = 0;
        while (from <= s.length()) {
            int at = s.indexOf(sep, from);
            if (at < 0 || sep.isEmpty()) at = s.length();
            String token = s.substring(from, at).trim();
            if (!token.isEmpty()) tokens.add(token);
            from = at + Math.max(1, sep.length());
        }
        return tokens.toArray(new String[0]);
    }
}
