/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.evlelor.fun2learn.common

class ExampleNotificationOpenedHandler
