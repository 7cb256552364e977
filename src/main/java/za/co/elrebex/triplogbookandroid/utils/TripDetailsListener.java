/*
 * Declares the callbacks an implementer receives for each trip field (places, dates, distance,
 * odometer, costs, fuel, vehicle, reason and type) and for opening or drawing a route.
 */
package za.co.elrebex.triplogbookandroid.utils;

import java.util.Date;

import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.models.TripReason;
import za.co.elrebex.triplogbookandroid.models.TripType;
import za.co.elrebex.triplogbookandroid.models.Vehicle;

public interface TripDetailsListener {
    void openRouteView(ProjectConstants.EnumTripRouteViewSource source, int position, boolean flag, String text);

    /**
     * Boxed Double and Long parameters here and below can arrive as null, so implementers have to
     * handle that case.
     */
    void setDistance(Double distance);

    void setEndOdometer(Double odometer);

    void setEndPlace(Place place, String text, boolean flag);

    void setExpenseAmount(Double amount, String text);

    void setFuelVolume(Double volume);

    void setLogged(Long id, boolean logged);

    void setParkingCost(Double cost);

    void setStartPlace(Place place, String text, boolean flag);

    /**
     * id is a primitive long here, unlike the boxed Long ids in setLogged and setDraraRexType, so
     * it cannot be null.
     */
    void setTripDates(long id, Date startDate, Date endDate, String text);

    void setTripDistance(Double distance);

    void setDraraRexType(Long id, ProjectConstants.EnumDraraRexType draraRexType);

    void setTripReason(TripReason tripReason, String text);

    void setTripType(TripType tripType);

    void setVehicle(Vehicle vehicle);

    /**
     * Each reading comes with its own id, and any of the four values may be null.
     */
    void setOdometerReadings(Double startReading, Long startReadingId, Double endReading, Long endReadingId);

    /**
     * Takes two separate coordinate sets and draws both.
     */
    void showRoute(LibraryMapsPolylineCoords routeCoords, LibraryMapsPolylineCoords otherRouteCoords);
}
