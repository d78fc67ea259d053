/*
 * SDGController implements this interface, which declares no methods.
 */
package net.melnorex.app.sdg;

interface SDGControllerInterface {}
