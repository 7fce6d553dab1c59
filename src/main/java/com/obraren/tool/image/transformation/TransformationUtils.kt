/*
 * Abstract class whose private constructor blocks outside instantiation and subclassing.
 */
package com.obraren.tool.image.transformation

abstract class TransformationUtils private constructor()
