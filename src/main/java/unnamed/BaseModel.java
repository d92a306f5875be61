package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.XDPModelMethod;

/**
 * The model that a request of an XDPModelMethod is turned into: RequestManager creates the
 * method's model type, hands it the method and then the response's data (or the error) to parse.
 */
public class BaseModel {

    public XDPModelMethod xdpModelMethod;

    public void setXdpModelMethod(XDPModelMethod xdpModelMethod) {
        this.xdpModelMethod = xdpModelMethod;
    }

    public XDPModelMethod getXdpModelMethod() {
        return xdpModelMethod;
    }

    /**
     * Subclasses read their fields from response (the envelope's data) when error is null.
     */
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        return this;
    }
}
