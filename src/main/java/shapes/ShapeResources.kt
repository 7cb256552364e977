package shapes

import android.content.Context
import app.shapes.ShapeGeometryKt

// The shape helpers' resource lookups in call form: a dimension in pixels, a colour as ARGB
fun getDimensionPixels(res: Int, context: Context): Float = ShapeGeometryKt.getDimensionPixels(res, context)

fun getColorFromRes(res: Int, context: Context): Int = ShapeGeometryKt.getColorFromRes(res, context)
