package com.android.contactspicker

/**
 * Supplies the activity's view model factory (0), view model store (1) or default creation
 * extras (any other kind). The factory comes from the Hilt activity, which wraps its default
 * factory in a HiltViewModelFactory.
 */
class ActivityViewModelsDelegate(val kind: Byte) : Function0<Any>
{
    /**
     * Must be assigned before invoke is called.
     */
    lateinit var activity: ContactsPickerActivity

    override fun invoke(): Any
    {
        // Kinds other than 0 and 1, negative ones included, return the creation extras.
        return when (kind.toInt()) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
