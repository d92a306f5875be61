/*
 * Plain holder that pairs a request path and its parameter map with two Class values, a data type
 * and a model type, read and written through getters and setters with no validation.
 */
package com.ralrelio.component.base.model.base;

import java.util.Map;

public class XDPModelMethod {

    public String path;

    public Map params;

    public Class dataType;

    public Class modelType;

    public XDPModelMethod() {

    }

    /**
     * Stores the given references as they are. params is not copied, so later changes to the
     * caller's map show through getParams.
     */
    public XDPModelMethod(String path,Map params,Class dataType,Class modelType) {
        this.path=path;
        this.params=params;
        this.dataType=dataType;
        this.modelType=modelType;
    }

    public String getPath() {
        return path;
    }

    public Map getParams() {
        return params;
    }

    public Class getDataType() {
        return dataType;
    }

    public Class getModelType() {
        return modelType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setDataType(Class dataType) {
        this.dataType = dataType;
    }

    public void setModelType(Class modelType) {
        this.modelType = modelType;
    }
}
