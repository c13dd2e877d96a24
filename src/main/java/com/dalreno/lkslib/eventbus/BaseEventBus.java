/*
 * Carries one event's payload: a string id plus up to five objects, filled left to right by
 * whichever constructor is used and read back through plain getters. Slots that a constructor does
 * not take stay null, so a reader must know how many objects the sender passed.
 */
package com.dalreno.lkslib.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义EventBus数据传递
 */
public class BaseEventBus extends EventBus {

	/**
	 * Identifier the receiver matches on; every constructor sets it, and it is the only field the
	 * one-argument form fills.
	 */
	private String msg;
	private Object object, object1, object2, object3, object4;

	public BaseEventBus(String cId, Object obj) {
		object =obj;
		msg = cId;
	}

	public BaseEventBus(String cId, Object obj, Object obj1) {
		object = obj;
		this.object1 = obj1;
		msg = cId;
	}

	public BaseEventBus(String cId, Object obj, Object obj1, Object obj2) {
		object = obj;
		this.object1 = obj1;
		object2 = obj2;
		msg = cId;
	}

	public BaseEventBus(String cId, Object obj, Object obj1, Object obj2,
			Object obj3) {
		object = obj;
		this.object1 = obj1;
		object2 = obj2;
		object3 = obj3;
		msg = cId;
	}

	public BaseEventBus(String cId, Object obj, Object obj1, Object obj2,
                        Object obj3, Object obj4) {
		object = obj;
		this.object1 = obj1;
		object2 = obj2;
		object3 = obj3;
		object4 = obj4;
		msg = cId;
	}

	public BaseEventBus(String cId) {
		msg = cId;
	}

	public String getMsg() {
		return msg;
	}

	public Object getObject() {
		return object;
	}

	public Object getObject1() {
		return object1;
	}

	public Object getObject2() {
		return object2;
	}

	public Object getObject3() {
		return object3;
	}

	public Object getObject4() {
		return object4;
	}

}
