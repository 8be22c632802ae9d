// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer animation renderer, not served; the renderer is not rebuilt): a parsed animation; it holds no frames here.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
