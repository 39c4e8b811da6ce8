/*
 * Serves osmdroid 256-pixel PNG tiles for zoom levels 0 to 16 from a named Esri ArcGIS layer.
 */
package com.dorvano.getirmobiltakip.ui.screens

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * Esri döşeme kaynağı; karo adresini katman adından elle üretir (zoom/y/x sırasıyla).
 */
internal class EsriKaro(adi: String, private val katman: String) :
    OnlineTileSourceBase(adi, 0, 16, 256, ".png", arrayOf("https://server.arcgisonline.com/")) {
    /**
     * Builds the whole address from the layer name, so the base URL passed to the superclass is
     * not read here.
     */
    override fun getTileURLString(pMapTileIndex: Long): String =
        "https://server.arcgisonline.com/ArcGIS/rest/services/$katman/MapServer/tile/" +
            "${MapTileIndex.getZoom(pMapTileIndex)}/${MapTileIndex.getY(pMapTileIndex)}/${MapTileIndex.getX(pMapTileIndex)}"
}
