// Stand-in for the outside pay SDK: its configuration, which names the server environment.
package com.tools.pay

class PayConfig(val environment: PayEnvironment)

sealed class PayEnvironment

object SandBox : PayEnvironment()

object Online : PayEnvironment()
