/*
 * Stand-in for the ad SDK's owner of an ad controller (the layout or delegate whose ad it runs);
 * no registry serves that SDK. It shows no ad and uses no network.
 */
package unnamed;

interface AdOwner {
}
