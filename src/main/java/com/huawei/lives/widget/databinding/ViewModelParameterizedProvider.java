package com.huawei.lives.widget.databinding;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets a view model of an owner (activity or fragment) whose constructor takes arguments:
 * {@code of(owner).types(A.class, B.class).with(a, b).get(Model.class)} builds the model with the
 * public constructor of those parameter types the first time, and returns the owner's stored
 * model afterwards.
 */
public final class ViewModelParameterizedProvider {
    private final ViewModelStoreOwner owner;

    private Class<?>[] types = new Class<?>[0];

    private Object[] values = new Object[0];

    private ViewModelParameterizedProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public static ViewModelParameterizedProvider of(@NonNull ViewModelStoreOwner owner) {
        return new ViewModelParameterizedProvider(owner);
    }

    /**
     * The parameter types of the constructor, in order.
     */
    public ViewModelParameterizedProvider types(Class<?>... parameterTypes) {
        this.types = parameterTypes == null ? new Class<?>[0] : parameterTypes;
        return this;
    }

    /**
     * The constructor arguments, in the order of the types.
     */
    public ViewModelParameterizedProvider with(Object... arguments) {
        this.values = arguments == null ? new Object[0] : arguments;
        return this;
    }

    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        List<Pair<Class<?>, Object>> params = new ArrayList<>(types.length);
        for (int i = 0; i < types.length; i++) {
            params.add(new Pair<>(types[i], i < values.length ? values[i] : null));
        }
        return new ViewModelProvider(owner, new ViewModelProviderEx.ParametrizedFactory(params)).get(modelClass);
    }
}
