package com.android.contactspicker

import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import java.util.Collections

/**
 * kind picks the value returned: 0 the Hilt view model factory, 1 the activity's
 * ViewModelStore, anything else its default creation extras.
 */
class ActivityViewModelDefaults(val kind: Byte) : Function0<Any> {
    /**
     * Must be assigned before invoke, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactsPickerActivity: ContactsPickerActivity

    override fun invoke(): Any {
        when (this.kind) {
            0.toByte() -> {
                // Hilt factory that builds the view models annotated for injection
                val activity = contactsPickerActivity
                val delegateFactory = activity.defaultViewModelProviderFactory
                val activityComponent = EntryPoints.get(
                    activity,
                    DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl::class.java
                )
                // ContactsPickerViewModel is the only class built through injection; others go to
                // delegateFactory.
                val viewModelKeys = LazyClassKeyMap.of(
                    Collections.singletonMap("com.android.contactspicker.viewmodel.ContactsPickerViewModel", true)
                )
                val builder = DaggerContactsPickerApplication_HiltComponents_SingletonC.ViewModelCBuilder()
                builder.singletonCImpl = activityComponent.singletonCImpl
                return HiltViewModelFactory(viewModelKeys, delegateFactory, builder)
            }

            1.toByte() -> {
                return contactsPickerActivity.viewModelStore
            }
        }
        return contactsPickerActivity.defaultViewModelCreationExtras
    }
}
