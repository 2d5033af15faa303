/*
 * Connects template storage to the screen state. The templates stream writes each stored list into
 * the state on the scheduler from schedulers.main(), and the add, edit and delete calls pass
 * straight to the repository. The Hilt module binds this model and the repository implementation
 * to their interfaces in the activity component.
 */
package ru.zenrenix.www.templatemessages.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.templatemessages.data.TemplateMessagesRepository
import ru.zenrenix.www.templatemessages.data.TemplateMessagesRepositoryImpl

class TemplateMessagesModel @Inject constructor(
    private val repository: TemplateMessagesRepository
) : BaseModel<TemplateMessagesState>(TemplateMessagesState()), TemplateMessagesInteractor {

    /**
     * Each list that arrives replaces the state's list, sets the empty flag from its size and ends
     * progress. The elements are then dropped, so the subscriber sees only completion or an error.
     */
    override val templates: Completable
        get() = repository.observeTemplates()
            .observeOn(schedulers.main())
            .doOnNext { list -> updateState { copy(templates = list, isTemplatesEmpty = list.isEmpty(), isInProgress = false) } }
            .ignoreElements()

    override fun templateAdded(template: String): Completable = repository.addTemplate(template)

    override fun templateEdited(id: Long, template: String): Completable = repository.editTemplate(id, template)

    override fun templateDeleted(id: Long): Completable = repository.deleteTemplate(id)
}

@Module
@InstallIn(ActivityComponent::class)
interface TemplateMessagesModule {

    @Binds
    fun bindTemplateMessagesInteractor(templateMessagesModel: TemplateMessagesModel): TemplateMessagesInteractor

    @Binds
    fun bindTemplateMessagesRepository(templateMessagesRepositoryImpl: TemplateMessagesRepositoryImpl): TemplateMessagesRepository
}
