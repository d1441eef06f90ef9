// Stand-in for the outside ad SDK: the ad manager that the SDK hands out once it is initialised.
package adcore

interface AdManager
