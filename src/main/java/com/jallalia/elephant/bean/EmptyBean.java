package com.jallalia.elephant.bean;

import java.io.Serializable;

/**
 * 无内容的实体
 */
public class EmptyBean implements Serializable {
}
