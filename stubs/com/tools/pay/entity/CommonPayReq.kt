// Stand-in for the outside pay SDK: the order that its server answers before a payment.
package com.tools.pay.entity

class CommonPayReq
