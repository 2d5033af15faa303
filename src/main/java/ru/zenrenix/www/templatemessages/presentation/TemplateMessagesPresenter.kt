/*
 * Connects the template list screen to its interactor. On first view attach it starts the
 * interactor's template stream and binds three state properties to render calls on the view. Item
 * clicks are forwarded to the view as dialog or finish commands. The results of the add, edit and
 * delete dialogs become interactor calls whose subscriptions are handed to disposeOnDestroy, with
 * any error passed to LogUtils.error.
 */
package ru.zenrenix.www.templatemessages.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.templatemessages.domain.TemplateMessagesInteractor
import ru.zenrenix.www.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageItem

@InjectViewState
class TemplateMessagesPresenter @Inject constructor(
    interactor: TemplateMessagesInteractor
) : BasePresenter<TemplateMessagesState, TemplateMessagesView, TemplateMessagesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy runs onFirstViewAttach once per presenter, not on every attach, so a re-created
        // view does not start a second template stream.
        disposeOnDestroy(interactor.templates.subscribeBy(onError = LogUtils::error))
        mapStateToRender(TemplateMessagesState::templates) { items ->
            viewState.renderList(items.map { it.toTemplateMessageItem() })
        }
        mapStateToRender(TemplateMessagesState::isTemplatesEmpty, viewState::renderEmptyTemplatesVisibility)
        mapStateToRender(TemplateMessagesState::isInProgress, viewState::renderProgressBarVisibility)
    }

    fun onEditTemplateClick(item: TemplateMessageItem) = viewState.showEditTemplateDialog(item)
    fun onDeleteTemplateClick(item: TemplateMessageItem) = viewState.showDeleteTemplateDialog(item)
    fun onItemClick(item: TemplateMessageItem) = viewState.finishActivity(item.text)

    fun onAddTemplateDialog(template: String) {
        disposeOnDestroy(interactor.templateAdded(template).subscribeBy(onError = LogUtils::error))
    }

    /**
     * The view passes the text first, while the interactor takes the id first, so the arguments
     * are swapped here.
     */
    fun onEditTemplateDialog(template: String, id: Long) {
        disposeOnDestroy(interactor.templateEdited(id, template).subscribeBy(onError = LogUtils::error))
    }

    fun onDeleteQuestionDialog(id: Long) {
        disposeOnDestroy(interactor.templateDeleted(id).subscribeBy(onError = LogUtils::error))
    }
}
