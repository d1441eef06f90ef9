// Stand-in for the outside ad SDK: what stands in for a slot that has no ad; here nothing is shown in its place.
package adfallback

interface AdFallback
