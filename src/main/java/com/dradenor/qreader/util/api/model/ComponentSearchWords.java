/*
 * Component subclass with no fields of its own beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//搜索热词
public class ComponentSearchWords extends ComponentBase {
	private static final long serialVersionUID = -5587379759628177344L;
}
