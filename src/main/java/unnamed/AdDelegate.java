/*
 * Ad controller built without a context whose owner is whatever DelegateAdOwner is in delegate,
 * null until set.
 */
package unnamed;

class AdDelegate extends AdController {
    DelegateAdOwner delegate;

    protected AdDelegate() {
        super(null);
    }

    @Override
    AdOwner getOwner() {
        return this.getDelegate();
    }

    DelegateAdOwner getDelegate() {
        return this.delegate;
    }
}
