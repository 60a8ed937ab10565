/*
 * Java binding, built on BridJ, for a native C++ class from the "szmq" library. Each public method
 * that takes pointers passes their raw addresses to a matching protected native method. Each
 * method that returns a pointer wraps the native method's raw address result back into a
 * Pointer<Byte>. The object's native memory holds two pointer fields, ctx and socket, which are
 * read and written through BridJ's struct IO.
 */
package com.zaltanor.bridj.szmq;

import org.bridj.BridJ;
import org.bridj.Pointer;
import org.bridj.ann.Constructor;
import org.bridj.ann.Field;
import org.bridj.ann.Library;
import org.bridj.ann.Name;
import org.bridj.ann.Ptr;
import org.bridj.cpp.CPPObject;

@Library("szmq") 
public class Socket extends CPPObject {
	static {
		// Registers the native methods and the constructor with BridJ, so it must run before any
		// instance is built or native call is made.
		BridJ.register();
	}
	
    @Constructor(0)
    public Socket(int isClient) {
        // Selects the native constructor tagged @Constructor(0) and forwards isClient as its
        // single argument.
        super((Void)null, 0, isClient);
    }
    
	public int bindEndpoint(Pointer<Byte > orsUrl) {
		// Pointer.getPeer gives the Pointer's raw address, which is what the native overload
		// takes.
		return bindEndpoint(Pointer.getPeer(orsUrl));
	}
	protected native int bindEndpoint(@Ptr long orsUrl);
	public int connectEndpoint(Pointer<Byte > orsUrl) {
		return connectEndpoint(Pointer.getPeer(orsUrl));
	}
	protected native int connectEndpoint(@Ptr long orsUrl);
	public int setSocketOption(int option, Pointer<Byte > optionValue, int len) {
		return setSocketOption(option, Pointer.getPeer(optionValue), len);
	}
	protected native int setSocketOption(int option, @Ptr long optionValue, int len);
	public int curveClient(Pointer<Byte > privateClientKey, Pointer<Byte > publicServerKey) {
		return curveClient(Pointer.getPeer(privateClientKey), Pointer.getPeer(publicServerKey));
	}
	protected native int curveClient(@Ptr long privateClientKey, @Ptr long publicServerKey);
	public int curveServer(Pointer<Byte > privateServerKey) {
		return curveServer(Pointer.getPeer(privateServerKey));
	}
	protected native int curveServer(@Ptr long privateServerKey);
	public int sendMessage(Pointer<Byte > message) {
		return sendMessage(Pointer.getPeer(message));
	}
	protected native int sendMessage(@Ptr long message);
	public Pointer<Byte > receive(int timeout) {
		return Pointer.pointerToAddress(receivePeer(timeout ), Byte.class);
	}
	/**
	 * The Java name differs from the native name "receive" because Java cannot overload
	 * receive(int) by return type alone.
	 */
	@Ptr @Name("receive") protected native long  receivePeer(int timeout) ;
	public Pointer<Byte > getPrivatekey() {
		return Pointer.pointerToAddress(getPrivatekeyPeer(), Byte.class);
	}
	@Ptr @Name("getPrivatekey") protected native long  getPrivatekeyPeer() ;
	public Pointer<Byte > getPublickey(Pointer<Byte > privatekey) {
		return Pointer.pointerToAddress(getPublickey(Pointer.getPeer(privatekey)), Byte.class);
	}
	@Ptr protected native long  getPublickey(@Ptr long privatekey) ;
	public Pointer<Byte > getLastErrorDescription() {
		return Pointer.pointerToAddress(getLastErrorDescriptionPeer(), Byte.class);
	}
	@Ptr @Name("getLastErrorDescription") protected native long  getLastErrorDescriptionPeer() ;
	@Field(0) 
	public Pointer<?> ctx() {
		// Index 0 matches the @Field(0) tag. The setter below writes the same slot and returns
		// this, so calls can be chained.
		return this.io.getPointerField(this, 0);
	}
	@Field(0) 
	public Socket ctx(Pointer<?> ctx) {
		this.io.setPointerField(this, 0, ctx);
		return this;
	}
	@Field(1) 
	public Pointer<?> socket() {
		return this.io.getPointerField(this, 1);
	}
	@Field(1) 
	public Socket socket(Pointer<?> socket) {
		this.io.setPointerField(this, 1, socket);
		return this;
	}
    public Socket() {
        super();
    }
    public Socket(Pointer pointer) {
        // Wraps native memory at an existing address instead of constructing a new native object.
        super(pointer);
    }
}
