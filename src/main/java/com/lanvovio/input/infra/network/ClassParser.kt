/*
 * ResponseParser that carries the entity class the body is decoded into.
 */
package com.lanvovio.input.infra.network

class ClassParser(@JvmField val clazz:Class<*>):ResponseParser()
