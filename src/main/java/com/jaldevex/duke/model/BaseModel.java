/*
 * Generic envelope pairing a status and message with a payload of type T.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    public String status;
    public String message;
    public T data;
}
