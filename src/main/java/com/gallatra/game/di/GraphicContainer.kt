package com.gallatra.game.di

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.utils.viewport.Viewport

/**
 * The viewport and batch that every screen's stage shares.
 */
class GraphicContainer(val viewport: Viewport, val batch: Batch)
