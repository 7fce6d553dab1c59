/*
 * Empty marker interface with no members; GlideConfig implements it.
 */
package com.obraren.tool.image.api

interface ImageApiMarker
