/*
 * Converts an AWT Image to a BufferedImage by delegating to hutool's ImgUtil.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.img.ImgUtil;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageUtils {

    public static BufferedImage toBufferedImage(Image image) {
        return ImgUtil.toBufferedImage(image);
    }
}
