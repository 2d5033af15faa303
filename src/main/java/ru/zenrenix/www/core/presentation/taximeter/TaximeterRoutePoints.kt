package ru.zenrenix.www.core.presentation.taximeter

/** The points of a route, in the order they are driven. */
class TaximeterRoutePoints : ArrayList<TaximeterRoutePoint>()
