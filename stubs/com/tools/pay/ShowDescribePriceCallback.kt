// Stand-in for the outside pay SDK: the envelope of its server answers, whose data holds the result.
package com.tools.pay

class ShowDescribePriceCallback<T>(val data: T?)
