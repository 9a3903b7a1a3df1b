/*
 * Keeps AddressRepository.saveSelectedAddress's saved L$0, label and result. t stores the value it
 * receives, sets label's sign bit and calls saveSelectedAddress again with null as the first
 * argument and this object as the second.
 */
package com.selroria.login.login.address;

public final class AddressManageContinuation extends e8.c_2 {
    final /* synthetic */ AddressRepository repository;
    Object L$0;
    int label;
    Object result;

    public AddressManageContinuation(AddressRepository addressRepository, e8.c_2 continuation) {
        super(continuation);
        this.repository = addressRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveSelectedAddress(null, this);
    }
}
