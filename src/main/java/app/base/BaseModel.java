/*
 * Generic base for models; the constructor takes the owning presenter but keeps no reference to
 * it.
 */
package app.base;

public abstract class BaseModel<P extends BaseFragmentPresenter, CONTRACT> {

    public BaseModel(P presenter) {

    }

}
